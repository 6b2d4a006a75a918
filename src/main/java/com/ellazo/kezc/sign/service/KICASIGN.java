package com.ellazo.kezc.sign.service;

public class KICASIGN {
}
