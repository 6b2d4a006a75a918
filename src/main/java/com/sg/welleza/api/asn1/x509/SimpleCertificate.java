package com.sg.welleza.api.asn1.x509;

public class SimpleCertificate {
}
