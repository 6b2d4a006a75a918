package com.ellazo.kezc.sign;

public class ACTION {
}
