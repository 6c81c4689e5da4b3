/*
 * Defines the states of the VPN start flow as one marker interface with nested classes, so a
 * consumer tells them apart by their runtime type. RequestStartService carries the parameters
 * needed to start the service, Starting carries a progress value, and Error carries a title, a
 * message and a retry action. NoVpnPermission extends Error, so any instanceof Error check also
 * matches it.
 */
package app.acc.client.accelerate.ui.state;

import com.mineza.sollelin.ui.activity.accelerate.VpnStartParams;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

/**
 * VPN 启动过程中的各个状态
 */

public interface VpnStartStatus {

    /**
     * 请求启动 VPNService
     */
    @ToString
    class RequestStartService implements VpnStartStatus {
        public final boolean isReceived;

        /**
         * 启动 VPNService 需要用到的参数
         */
        public final VpnStartParams params;

        public RequestStartService(boolean isReceived, VpnStartParams params) {
            this.isReceived = isReceived;
            this.params = params;
        }

        /**
         * Shorthand constructor that sets isReceived to false.
         */
        public RequestStartService(VpnStartParams params) {
            this.isReceived = false;
            this.params = params;
        }
    }

    @Data
    class Starting implements VpnStartStatus {
        public final int progress;
    }

    @ToString
    class Started implements VpnStartStatus {
    }

    @ToString
    class Stopped implements VpnStartStatus {
    }

    @ToString
    class StoppedAndFinish implements VpnStartStatus {
    }

    @AllArgsConstructor
    @ToString
    class Error implements VpnStartStatus {
        public final String title;
        public final String message;
        public final Runnable onRetry;
    }

    /**
     * Because this extends Error, code that must treat it apart from other errors has to test for
     * NoVpnPermission before testing for Error.
     */
    @ToString
    class NoVpnPermission extends Error {
        public NoVpnPermission(String title, String message, Runnable onRetry) {
            super(title, message, onRetry);
        }
    }
}
