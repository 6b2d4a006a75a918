package com.sg.welleza.api.pkcs7;

public abstract class FileCommon {
}
