// Stand-in for Tealium's RemoteCommand: a named command the tag layer may call (it never calls one
// here).
package com.tealium.remotecommands;

public abstract class RemoteCommand {
    private final String commandName;
    private final String description;

    protected RemoteCommand(String commandName, String description) {
        this.commandName = commandName;
        this.description = description;
    }

    public String getCommandName() {
        return commandName;
    }

    public String getDescription() {
        return description;
    }
}
