package com.ellazo.tls;

public class TlsSession {
}
