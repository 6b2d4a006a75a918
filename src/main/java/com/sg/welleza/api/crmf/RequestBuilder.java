package com.sg.welleza.api.crmf;

public abstract class RequestBuilder {
}
