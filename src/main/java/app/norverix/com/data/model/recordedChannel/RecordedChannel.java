/*
 * Plain holder for one recorded channel's name and URL.
 */
package app.norverix.com.data.model.recordedChannel;

public class RecordedChannel {
    public String name, url;
}
