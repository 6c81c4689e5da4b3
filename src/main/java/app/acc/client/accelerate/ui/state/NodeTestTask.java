/*
 * Mutable record of one node test and the acceleration steps that follow it. The constructor fixes
 * the node's id, host, region, port, protocol flag and timeout, and creates a sign token once. The
 * public fields below are left empty or at their defaults, to be filled as the test proceeds: the
 * network, the test response or error, the client IP, deploy requests and the accelerate response.
 * The class has no synchronization of its own.
 */
package app.acc.client.accelerate.ui.state;

import android.net.Network;
import android.util.Log;

import com.mineza.sollelin.bean.AccelerateNewResponseVo;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.bean.LineDeployReqVo;
import com.mineza.sollelin.bean.MobileApiAccelerateStart;
import com.mineza.sollelin.bean.ObtainClientIPBean;
import com.mineza.sollelin.network.utils.ApiHeaders;

import java.util.List;

import app.util.network.NetworkUtils;

/**
 * 节点测试任务，记录测试过程中的一些关键信息
 */
public class NodeTestTask {
    /**
     * Starts at -1, and nothing in this class changes it.
     */
    public int state = -1;
    public final int nodeId;
    public final String host;
    public final String region;
    public final int port;
    public final boolean udp;
    public final int timeoutMillis;
    public final String signToken;

    public boolean started;
    public boolean retryable;
    public boolean force;
    public String message;
    /**
     * Boxed and null until assigned, so unboxing it before then throws NullPointerException.
     */
    public Integer attempts;

    public NodeTestTask(int nodeId, String host, String region, int port, boolean udp,
                        boolean started, boolean retryable, int timeoutMillis, boolean force) {
        this.nodeId = nodeId;
        this.host = host;
        this.region = region;
        this.port = port;
        this.udp = udp;
        this.started = started;
        this.retryable = retryable;
        this.timeoutMillis = timeoutMillis;
        this.force = force;
        // The token is made once, at construction, so it stays fixed for the life of this task.
        this.signToken = generateSign();
    }

    /**
     * Joins the device UUID from ApiHeaders with the current time in milliseconds and hashes the
     * result with NetworkUtils.md5. Two calls in the same millisecond on one device therefore give
     * the same token, and the token is also written to the debug log.
     */
    public static String generateSign() {
        long currentTime = System.currentTimeMillis();
        String sign = ApiHeaders.getOrCreateUuid() + currentTime;
        String signToken = NetworkUtils.md5(sign);
        Log.d("###", "生成标识sign" + signToken);
        return signToken;
    }

    public Network network;
    public Exception testError;
    public HttpResponse<MobileApiAccelerateStart> testResponse;
    public MobileApiAccelerateStart testResult;
    public List<Integer> nodeIds = null;
    public ObtainClientIPBean clientIpInfo;
    public List<LineDeployReqVo> lineDeployRequests;
    public List<LineDeployReqVo> retryDeployRequests;

    public HttpResponse<AccelerateNewResponseVo> accelerateResponse;
    public Exception accelerateError;


    public String errorMessage;
    /**
     * Counting starts at 1, so the first round is round 1, not 0.
     */
    public int retryRound = 1;
}
