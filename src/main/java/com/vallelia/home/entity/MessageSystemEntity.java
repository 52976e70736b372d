/*
 * Holds one system message for display: its name, description, content text, icon address, read
 * flag, type code and creation time. The outer class and its inner MessageContent are plain getter
 * and setter holders with no logic and no parcel support, and nothing in this file converts one
 * into the other.
 */
package com.vallelia.home.entity;

public class MessageSystemEntity {

    /**
     * Non-static inner class, so each instance needs and keeps an enclosing MessageSystemEntity.
     * Its capitalized field names differ from the outer class's camel case, which matters to any
     * mapper that matches on field names.
     */
    public class MessageContent {

        private String OperateName;
        private String OperateSpaceName;
        private String RecipientName;
        /**
         * An int code; no meanings for its values are defined in this class.
         */
        private int SideType;

        public String getOperateName() {
            return OperateName;
        }

        public String getOperateSpaceName() {
            return OperateSpaceName;
        }

        public String getRecipientName() {
            return RecipientName;
        }

        public int getSideType() {
            return SideType;
        }

        public void setOperateName(String operateName) {
            OperateName = operateName;
        }

        public void setOperateSpaceName(String operateSpaceName) {
            OperateSpaceName = operateSpaceName;
        }

        public void setRecipientName(String recipientName) {
            RecipientName = recipientName;
        }

        public void setSideType(int sideType) {
            SideType = sideType;
        }
    }

    private String createTime;
    private String iconUrl;
    /**
     * Held as an int rather than a boolean; no values are checked or limited here.
     */
    private int isRead;
    /**
     * Stored as a plain String; this class does not parse it into a MessageContent.
     */
    private String messageContent;
    private String messageDesc;
    private int messageId;
    private String messageName;
    /**
     * Another int code with no values defined or checked here.
     */
    private int messageType;

    public String getCreateTime() {
        return createTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getMessageDesc() {
        return messageDesc;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getMessageName() {
        return messageName;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageDesc(String messageDesc) {
        this.messageDesc = messageDesc;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
