package com.ellazo.smartweb.keypad_secure.main;

public class KeyDataManager {
}
