package com.ellazo.km;

public class KeyStore {
}
