package com.ellazo.smart.common.net;

public class NetMessageFactory {
}
