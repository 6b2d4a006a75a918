package com.ellazo.smart.common.net;

public class NetMessageGenerator {
}
