/*
 * Holds a today-remind response: the part inherited from BaseBean plus a list of event entries in
 * data. Each Entity pairs a client (id, name, sex) with an event (flow id, name, overview, info
 * text, status and time) and two URL strings. All twelve Entity fields are strings with a plain
 * getter and setter each. Converting times, status or sex into other types is left to the code
 * that reads them.
 */
package com.jalnelix.suzhou.jalnelix.bean;

import com.jalnelix.suzhou.framework.modle.BaseBean;

import java.util.List;

/**
 * 今日提醒的JavaBean
 */
public class CustomerTodayRemindBean extends BaseBean {

    /**
     * Has no initializer, so it stays null until set, and readers must check before iterating.
     */
    private List<Entity> data;

    public List<Entity> getData() {
        return data;
    }

    public void setData(List<Entity> data) {
        this.data = data;
    }

    /**
     * Static nested class, so an entry can be created without an outer bean instance.
     */
    public static class Entity {
        private String eventDetailPageUrl;
        private String eventOverview;
        /**
         * The event time is held twice, as a stamp and as a day string; nothing here keeps the two
         * consistent.
         */
        private String eventTimeStamp;
        private String eventName;
        private String eventInfoStr;
        private String clientName;
        /**
         * The flow id and client id are strings, so they must be compared with equals, not ==.
         */
        private String eventFlowId;
        /**
         * The status is free text here, with no set of allowed values checked by this class.
         */
        private String eventStatus;
        private String clientId;
        /**
         * msgUrl and eventDetailPageUrl are separate fields, and neither is derived from the
         * other.
         */
        private String msgUrl;
        private String clientSex;
        private String eventTimeDay;

        public String getEventInfoStr() {
            return eventInfoStr;
        }

        public void setEventInfoStr(String eventInfoStr) {
            this.eventInfoStr = eventInfoStr;
        }

        public String getEventDetailPageUrl() {
            return eventDetailPageUrl;
        }

        public void setEventDetailPageUrl(String eventDetailPageUrl) {
            this.eventDetailPageUrl = eventDetailPageUrl;
        }

        public String getMsgUrl() {
            return msgUrl;
        }

        public void setMsgUrl(String msgUrl) {
            this.msgUrl = msgUrl;
        }

        public String getEventTimeDay() {
            return eventTimeDay;
        }

        public void setEventTimeDay(String eventTimeDay) {
            this.eventTimeDay = eventTimeDay;
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public String getClientSex() {
            return clientSex;
        }

        public void setClientSex(String clientSex) {
            this.clientSex = clientSex;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getEventOverview() {
            return eventOverview;
        }

        public void setEventOverview(String eventOverview) {
            this.eventOverview = eventOverview;
        }

        public String getEventFlowId() {
            return eventFlowId;
        }

        public void setEventFlowId(String eventFlowId) {
            this.eventFlowId = eventFlowId;
        }

        public String getEventTimeStamp() {
            return eventTimeStamp;
        }

        public void setEventTimeStamp(String eventTimeStamp) {
            this.eventTimeStamp = eventTimeStamp;
        }

        public String getEventStatus() {
            return eventStatus;
        }

        public void setEventStatus(String eventStatus) {
            this.eventStatus = eventStatus;
        }
    }
}
