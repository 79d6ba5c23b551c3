package com.brarotra.hyperjumplite;

public final class R {}
