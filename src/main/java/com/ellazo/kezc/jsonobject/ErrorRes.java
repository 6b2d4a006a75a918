package com.ellazo.kezc.jsonobject;

public class ErrorRes {
}
