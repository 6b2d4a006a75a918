package com.sg.welleza.api;

public class SGAPI {
}
