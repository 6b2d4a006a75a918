package com.sg.welleza.api.cmp;

public class CMPException {
}
