/*
 * Serializable holder of public record fields with no logic; all fields default to null, zero or
 * false.
 */
package com.ads;

import java.io.Serializable;

public class RecordData implements Serializable {

    public String path;
    public String url;
    public int count;
    public int width;
    public int height;
    public String name;
    public String token;
    public String title;
    public boolean enabled;
    public int sortOrder;
    public String description;
}
