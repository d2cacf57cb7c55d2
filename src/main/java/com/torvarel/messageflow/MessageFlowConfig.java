/*
 * Plain holder for the two settings that MessageFlowManager.init passes on: the parse map goes to
 * MessageParserService and the dot list to DBManager.
 */
package com.torvarel.messageflow;

import com.torvarel.messageflow.model.BaseTemplate;

import java.util.List;
import java.util.Map;

public class MessageFlowConfig {
    /**
     * Keys are integers, each mapped to a BaseTemplate subclass; the map is stored by reference as
     * given.
     */
    private Map<Integer, Class<? extends BaseTemplate>> parseConfig;
    /**
     * Stored as given; DBManager.getDotConfig later replaces a null value with an empty list.
     */
    private List<String> dotConfig;

    public Map<Integer, Class<? extends BaseTemplate>> getParseConfig() {
        return parseConfig;
    }

    public void setParseConfig(Map<Integer, Class<? extends BaseTemplate>> parseConfig) {
        this.parseConfig = parseConfig;
    }

    public List<String> getDotConfig() {
        return dotConfig;
    }

    public void setDotConfig(List<String> dotConfig) {
        this.dotConfig = dotConfig;
    }
}
