// Stand-in for the Cloud Functions call step (shrunk name, placed under this package by the shrinker): calls the named function with the data once the context step succeeded.
package com.applovin.impl;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import cloud.ProviderHelper;
import cloud.ProviderOptions;
import d4.l_2;

public class w8_2 implements Continuation<Void, Task<l_2>> {
    private final ProviderHelper functions;
    private final String name;
    private final Object data;

    public w8_2(ProviderHelper functions, String name, Object data, ProviderOptions options) {
        this.functions = functions;
        this.name = name;
        this.data = data;
    }

    @Override
    public Task<l_2> then(Task<Void> context) {
        if (!context.isSuccessful()) {
            return Tasks.forException(context.getException());
        }
        return functions.call(name, data);
    }
}
