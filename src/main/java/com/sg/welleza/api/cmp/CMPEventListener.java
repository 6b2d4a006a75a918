package com.sg.welleza.api.cmp;

public interface CMPEventListener {
}
