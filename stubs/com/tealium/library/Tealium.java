// Stand-in for the Tealium SDK's Tealium: named instances that receive tracking calls and keep
// them (events and views with their data), sending nothing.
package com.tealium.library;

import android.app.Application;

import com.tealium.remotecommands.RemoteCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Tealium {
    private static final Map<String, Tealium> INSTANCES = new ConcurrentHashMap<>();

    private final Config config;
    private final Map<String, RemoteCommand> remoteCommands = new LinkedHashMap<>();
    private final List<Map<String, Object>> tracked = new ArrayList<>();

    private Tealium(Config config) {
        this.config = config;
    }

    public static Tealium createInstance(String name, Config config) {
        Tealium tealium = new Tealium(config);
        INSTANCES.put(name, tealium);
        return tealium;
    }

    public static Tealium getInstance(String name) {
        return INSTANCES.get(name);
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Only stores the command under its name, replacing any earlier one of the same name; nothing
     * here ever runs it, unlike the SDK, whose tag management can trigger it.
     */
    public synchronized Tealium addRemoteCommand(RemoteCommand command) {
        remoteCommands.put(command.getCommandName(), command);
        return this;
    }

    public void trackEvent(String title, Map<String, ?> data) {
        record("event", title, data);
    }

    public void trackEventType(String eventType, String title, Map<String, ?> data) {
        record(eventType, title, data);
    }

    public void trackView(String title, Map<String, ?> data) {
        record("view", title, data);
    }

    /**
     * Keeps the call in memory, newest last, and sends nothing, unlike the Tealium SDK, which
     * dispatches tracked data to its collection service.
     */
    private synchronized void record(String type, String title, Map<String, ?> data) {
        Map<String, Object> call = new HashMap<>();
        if (data != null) {
            call.putAll(data);
        }
        call.put("tealium_event_type", type);
        call.put("tealium_event", title);
        tracked.add(call);
    }

    /** The calls received, oldest first, each with its type and title beside its data. */
    public synchronized List<Map<String, Object>> getTrackedCalls() {
        return new ArrayList<>(tracked);
    }

    public static class Config {
        private final Application application;
        private final String accountName;
        private final String profileName;
        private final String environmentName;

        private Config(Application application, String accountName, String profileName, String environmentName) {
            this.application = application;
            this.accountName = accountName;
            this.profileName = profileName;
            this.environmentName = environmentName;
        }

        public static Config create(Application application, String accountName, String profileName, String environmentName) {
            return new Config(application, accountName, profileName, environmentName);
        }

        public String getAccountName() {
            return accountName;
        }

        public String getProfileName() {
            return profileName;
        }

        public String getEnvironmentName() {
            return environmentName;
        }
    }
}
