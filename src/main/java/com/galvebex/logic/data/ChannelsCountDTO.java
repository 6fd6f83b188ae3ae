/*
 * Read-only view pairing a channel name with a numeric value.
 */
package com.galvebex.logic.data;

public interface ChannelsCountDTO {
    String getChannel();
    Long getValue();
}
