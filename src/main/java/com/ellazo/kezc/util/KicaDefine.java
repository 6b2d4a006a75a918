package com.ellazo.kezc.util;

public class KicaDefine {
}
