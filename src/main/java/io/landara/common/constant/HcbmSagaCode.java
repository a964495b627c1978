/*
 * Groups saga codes by business area in nested interfaces, each written as a short service prefix
 * (cmdt, ccrt, csgn, cchg), a dot and a kebab-case action name. Template, Execute and Semantics
 * declare no codes.
 */
package io.landara.common.constant;

public final class HcbmSagaCode {


    /**
     * 主数据
     */
    public interface MainData {
        String MDATA_INTERFACE_CONSUME_RECORD = "cmdt.mdata-interface-consume-record";
    }

    /**
     * 合同
     */
    public interface Contract {
        String UPDATE_STATUS = "ccrt.update-contract-status";
        String UPDATE_SETTLE_FLAG = "ccrt.update-contract-settle-flag";
    }

    public interface System {
        String WARNING_UDPATE = "ccrt.warning-update";
    }












    /**
     * 电子签章
     */
    public interface Sign {
        String SIGNATURE_START = "csgn.signature-start";
        String SIGNATURE_END = "csgn.signature-end";
        String SIGN_APPLY = "csgn.sign-apply";
        String SIGN_INTERFACE_CONSUME_RECORD = "csgn.sign-interface-consume-record";

        /**
         * Sub-step codes of the signature-end saga, each formed by appending one more dot segment
         * to SIGNATURE_END.
         */
        interface SignatureEnd {
            String UPDATE_CONTRACT = "csgn.signature-end.update-contract";
            String UPDATE_DOCUMENT = "csgn.signature-end.update-document";
        }
    }

    /**
     * 模板
     */
    public interface Template {

    }



    /**
     * 变更
     */
    public interface Change {
        String CHANGE_IMPLEMENT = "cchg.implement-change";
    }

    /**
     * 履约执行
     */
    public interface Execute {

    }

    /**
     * baset数据
     */
    public interface Semantics {

    }

}
