/*
 * Holds the configuration payload, whose only content is the HTML5 resource description.
 */
package com.torvarel.h5.net.model;

public class AppConfig {

    private Html5Resource html5Resource;

    public Html5Resource getHtml5Resource() {
        return html5Resource;
    }
}
