package com.sg.welleza.api.cmp2.impl;

public class CipherFuncs {
}
