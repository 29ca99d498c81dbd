/* Stand-in for xUtils3's RequestParams: the address and the form fields of one request. */
package org.xutils.http;

import org.xutils.common.util.KeyValue;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final String uri;
    private final List<KeyValue> bodyParams = new ArrayList<>();
    private boolean multipart;

    public RequestParams(String uri, Object builder, String[] signs, String[] cacheKeys) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new KeyValue(name, value));
    }

    public List<KeyValue> getBodyParams() {
        return bodyParams;
    }
}
