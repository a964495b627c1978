/*
 * Describes each backend service with three values: NAME is a Spring property placeholder that
 * resolves to the configured hcbm.service entry or else to the default after the colon, CODE is
 * the short prefix that also begins the saga codes, and PORT is a fixed number.
 */
package io.landara.common.constant;

public final class HcbmService {
    public interface System {
        /**
         * NAME is only resolved where Spring processes placeholders, such as an annotation
         * attribute; with no hcbm.service.system property set it becomes hcbm-system.
         */
        String NAME = "${hcbm.service.system:hcbm-system}";
        String CODE = "csys";
        Integer PORT = 8810;
    }

    public interface MainData {
        String NAME = "${hcbm.service.mdata:hcbm-mdata}";
        String CODE = "cmdt";
        Integer PORT = 8820;
    }

    public interface Contract {
        String NAME = "${hcbm.service.contract:hcbm-contract}";
        String CODE = "ccrt";
        Integer PORT = 8830;
    }

    public interface Template {
        String NAME = "${hcbm.service.template:hcbm-template}";
        String CODE = "ctpl";
        Integer PORT = 8840;
    }
    public interface Sign {
        String NAME = "${hcbm.service.sign:hcbm-sign}";
        String CODE = "csgn";
        Integer PORT = 8860;
    }
    public interface Change {
        String NAME = "${hcbm.service.change:hcbm-change}";
        String CODE = "cchg";
        Integer PORT = 8870;
    }
    public interface Execute {
        String NAME = "${hcbm.service.execute:hcbm-execute}";
        String CODE = "cexe";
        Integer PORT = 8880;
    }

    public interface Semantics {
        String NAME = "${hcbm.service.semantics:hcbm-semantics}";
        String CODE = "csmt";
        Integer PORT = 8890;
    }

    /**
     * 履约服务配置常量
     **/
    public interface Fulfill {
        String NAME = "${hcbm.service.fulfill:hcbm-fulfill}";
        String CODE = "cffl";
        Integer PORT = 8895;

    }
}
