// Stand-in for the HZero platform class of the same name: a message code, its text and its type.
package org.hzero.core.message;

public class Message {

    public enum Type {
        ERROR("error");

        private final String code;

        Type(String code) {
            this.code = code;
        }

        public String code() {
            return code;
        }
    }

    private final String code;

    private final String desc;

    private String type;

    public Message(String code, String desc, Type type) {
        this.code = code;
        this.desc = desc;
        this.type = type.code();
    }

    public String code() {
        return code;
    }

    public String desc() {
        return desc;
    }

    public String type() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
