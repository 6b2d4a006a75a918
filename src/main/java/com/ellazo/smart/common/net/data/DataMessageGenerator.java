package com.ellazo.smart.common.net.data;

public class DataMessageGenerator {
}
