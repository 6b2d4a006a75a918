package com.ellazo.smart.common.util;

public class StringUtils {
}
