/*
 * Collects registered variables from the CleverTap instance's variable cache and sends them to the
 * server in one JSON message. syncVariables pairs each default value with its declared type, nests
 * one object per name under "vars", logs the result and hands it to the delegate's send with the
 * core's context. Map defaults are flattened first, so one registered key can yield several
 * entries.
 */
package app.callbacks;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import splitsupport.ViewModelDelegates;

public final class VariablesSyncer {
    /**
     * The variable cache is reached through b, and the sender through b.main.
     */
    public final com.clevertap.android.sdk.a_2 cleverTapInstance;

    public VariablesSyncer(com.clevertap.android.sdk.a_2 cleverTapInstance) {
        this.cleverTapInstance = cleverTapInstance;
    }

    /**
     * Sends every registered variable with its type and default value as a "varsPayload" message.
     */
    public final void syncVariables() {
        CoreConfig core = this.cleverTapInstance.b;
        ConfigCache cache = core.varCache;
        // Iteration follows the keys of values, so a key with no entry in types gets a null type,
        // and JSONObject.put drops a null value from that entry.
        HashMap defaultValues = (HashMap) cache.values;
        HashMap types = (HashMap) cache.types;
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject();
            jSONObject.put("type", "varsPayload");
            JSONObject jSONObject2 = new JSONObject();
            for (String key : (Set<String>) defaultValues.keySet()) {
                 String type = (String) types.get(key);
                 Object val = defaultValues.get(key);

                // Map values are flattened into separate entries, and each flattened entry is sent
                // under its own name.
                if (val instanceof Map) {
                    HashMap map = new HashMap();
                    // The value is wrapped under its own key before flattening, so the flattened
                    // names come from that key rather than from the bare map.
                    map.put(key, val);
                    HashMap hashMap = new HashMap();
                    ViewModelDelegates.flattenInto("", map, hashMap);

                    for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                         String varName = (String) entry.getKey();
                         Object defaultVal = entry.getValue();

                         String varKind;
                         // A declared "file" type wins over the kind inferred from the default
                         // value.
                         if ("file".equals(types.get(varName))) {
                            varKind = "file";
                        } else {
                            varKind = ViewModelDelegates.kindOf(defaultVal);
                        }

                        JSONObject json = new JSONObject();
                        json.put("type", varKind);
                        json.put("defaultValue", defaultVal);
                        // A later entry with the same name replaces an earlier one in vars.
                        jSONObject2.put(varName, json);
                    }
                } else {
                    JSONObject json = new JSONObject();
                    json.put("type", type);
                    json.put("defaultValue", val);
                    jSONObject2.put(key, json);
                }
            }
            jSONObject.put("vars", jSONObject2);
        } catch (Throwable e) {
            e.printStackTrace();
            jSONObject = new JSONObject();
        }
        Logger.v("variables", "syncVariables: sending following vars to server:".concat(String.valueOf(jSONObject)));
        CleverTapMain main = core.main;
        ((CleverTapMain) main.delegate).send(main.context, jSONObject, 8);
    }
}
