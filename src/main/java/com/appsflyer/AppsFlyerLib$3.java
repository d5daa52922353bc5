package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public final class AppsFlyerLib$3 implements u2c9.u2ca {
    public Map a;
    public AppsFlyerLib c;
    public WeakReference b;

    public AppsFlyerLib$3(AppsFlyerLib lib, Map attributionData, WeakReference contextRef) {
        this.c = lib;
        this.a = attributionData;
        this.b = contextRef;
    }

    @Override
    public final void ˎ(Map<String, String> map) {
        // Merges the callback values into the shared map; existing keys are overwritten.
        for (String key : map.keySet()) {
            this.a.put(key, map.get(key));
        }
        // Persists the merged data before handing it on.
        this.a(this.a);
        AppsFlyerLib.a(this.a);
    }

    @Override
    public final void ˎ(String errString) {
        // On failure the stored data is only written when a listener is registered.
        if (AppsFlyerLib.e() != null) {
            this.a(this.a);
            AppsFlyerLib.e().onAttributionFailure(errString);
        }
    }

    // Stores the attribution data as JSON while the context is still alive.
    public final void a(Map<String, String> attributionData) {
        // Skips the write once the context has been collected.
        if (this.b.get() != null) {
            AppsFlyerLib.b((Context) this.b.get(), "deeplinkAttribution", new JSONObject(attributionData).toString());
        }
    }
}
