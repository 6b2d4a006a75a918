package com.sg.welleza.api.pkcs7;

public interface DataGenerator {
}
