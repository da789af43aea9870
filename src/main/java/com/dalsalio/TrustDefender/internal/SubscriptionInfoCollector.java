package com.dalsalio.TrustDefender.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Attempts to read public details of active and inactive subscriptions.
 */
class SubscriptionInfoCollector {

    private static final String tag = TagUtil.tagOf(SubscriptionInfoCollector.class);

    /**
     * Captures details of SIM cards from SubscriptionManager
     *
     * @param protecting Passed on with each collected value.
     * @return Map of each field against the appropriate value for the active and inactive SIMs
     */
    @Nonnull
    @TargetApi(22)
    static HashMap collectSubscriptionInfo(final Context context, final boolean protecting) {
        // Stays empty on API levels below 22, when telephony is unavailable, or when no
        // SubscriptionManager is returned.
        HashMap map = new HashMap();

        if (Env.Build.Version.sdkInt >= 22 && Env.Telephony.isAvailable()) {
            List<String> subs = new ArrayList<String>();

            SubscriptionManager sub = SubscriptionManager.from(context);
            if (sub == null) return map;
            try {
                List<SubscriptionInfo> infos = sub.getActiveSubscriptionInfoList();
                if (infos != null && infos.size() > 0) {
                    for (SubscriptionInfo info : infos) {
                        // Active keys end in the SIM slot index, e.g. "cna1" for the carrier in
                        // slot 1.
                        SimInfoPutter.put(info.getCarrierName().toString(), protecting, "cna" + info.getSimSlotIndex(), map);
                        SimInfoPutter.put(info.getDisplayName().toString(), protecting, "dna" + info.getSimSlotIndex(), map);

                        SimInfoPutter.put(String.valueOf(info.getIccId()), protecting, "ssa" + info.getSimSlotIndex(), map);

                        SimInfoPutter.put(info.getNumber(), protecting, "na" + info.getSimSlotIndex(), map);
                        SimInfoPutter.put(info.getCountryIso(), protecting, "ca" + info.getSimSlotIndex(), map);
                        // Any nonzero roaming setting is reported as "enabled".
                        map.put("ra" + info.getSimSlotIndex(), (info.getDataRoaming() == 0 ? "disabled" : "enabled"));

                        // List of mappings between IccId and Number (when available) to avoid duplicating the same information when collecting inactive subscriptions
                        subs.add(info.getIccId() + info.getNumber());
                    }
                }

                // Hidden API, reached through reflection
                Method mtd = ReflectHelper.getMethod(SubscriptionManager.class, "getAllSubscriptionInfoList");

                // Will evaluate only when valid, otherwise accepting that we get nothing
                if (mtd != null) {
                    Object info = ReflectHelper.invoke(sub, mtd);

                    if (info != null && info instanceof List) {
                        List<SubscriptionInfo> allInfos = (List<SubscriptionInfo>) info;

                        int offset = 0;

                        // Reads the inactive subscriptions when there are no active ones or fewer active than all,
                        // skipping anything already found within the active list
                        if (infos == null || infos.size() < allInfos.size()) {
                            for (SubscriptionInfo i : allInfos) {
                                if (!subs.contains(i.getIccId() + i.getNumber())) {
                                    SimInfoPutter.put(i.getCarrierName().toString(), protecting, "cno" + offset, map);
                                    SimInfoPutter.put(i.getDisplayName().toString(), protecting, "dno" + offset, map);

                                    SimInfoPutter.put(String.valueOf(i.getIccId()), protecting, "sso" + offset, map);

                                    SimInfoPutter.put(i.getNumber(), protecting, "no" + offset, map);
                                    SimInfoPutter.put(i.getCountryIso(), protecting, "co" + offset, map);
                                    map.put("ro" + offset, (i.getDataRoaming() == 0 ? "disabled" : "enabled"));

                                    // Keeps the keys unique per inactive subscription
                                    ++offset;
                                }
                            }
                        }
                    }
                }
            } catch (final SecurityException ignore) {
                // ignore - permission not granted
            } catch (final Exception e) {
                TagUtil.log(tag, e.toString());
            }
        }

        return map;
    }
}
