package com.ellazo.tls;

public class TlsClient {
}
