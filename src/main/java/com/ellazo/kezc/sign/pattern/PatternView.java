package com.ellazo.kezc.sign.pattern;

public class PatternView {
}
