package com.ellazo.tls;

public class AlwaysValidVerifyer {
}
