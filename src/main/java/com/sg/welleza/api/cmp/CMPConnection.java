package com.sg.welleza.api.cmp;

public class CMPConnection {
}
