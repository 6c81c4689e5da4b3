/*
 * Chooses which remote TCP line carries the traffic for a host. The constructor puts a default
 * line first, built from the VPN service's static token, key and IV, and then adds one line for
 * each diversion entry together with its host rules. getConnection answers from hostCache or else
 * asks selectConnection. selectConnection tries wildcard rules, then exact names, then lines
 * tagged "IP" or "DN", and at last the first line whose isUnrestricted() is true. The first answer
 * for a host is cached and reused for every later lookup of that host.
 */
package app.routing;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.mineza.data.DiversionLine;
import com.mineza.vpn.service.WuVpnService;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.net.util.IpUtils;
import com.blankj.utilcode.util.CloseUtils;
import app.net.util.LogUtils;

/**
 * @Description 连接选择器
 */
public final class ConnectionRouter implements Closeable {

    /**
     * Order matters: index 0 is the default line with null rules, and selectConnection returns the
     * first line, in this order, whose rules match.
     */
    public final List<TcpConnectionHolder> connections = new ArrayList<>();
    /**
     * Maps a host name to its chosen line; this class only adds entries and never removes them.
     */
    public final Map<String, TcpConnectionHolder> hostCache = new ConcurrentHashMap<>();
    public TcpConnectionHolder defaultConnection;

    /**
     * 分线规则：
     * allowedApps支持模糊匹配，规则说明如下：
     * 前缀匹配：www.baidu.*
     * 后缀匹配：*.baidu.com
     * 域名匹配：www.baidu.com
     */
    public ConnectionRouter(Context context, String host, int port, List<DiversionLine> allDiversionLines) {
        // 添加默认线路
        connections.add(new TcpConnectionHolder(
                context,
                -1,
                null,
                host,
                port,
                WuVpnService.tcpToken,
                WuVpnService.tcpKey,
                WuVpnService.tcpIv
        ));

        // With no diversion list only the default line exists; its rules are null, so
        // selectConnection skips it and falls back to getDefaultConnection.
        if (allDiversionLines == null) {
            return;
        }

        // 添加分流线路
        for (DiversionLine divisionline : allDiversionLines) {
            if (divisionline == null) {
                continue;
            }

            Set<String> allowedApps;
            if (divisionline.host != null) {
                allowedApps = new HashSet<>(divisionline.host);
            } else {
                LogUtils.warn("DivisionLine", "请检查： "
                        + divisionline.line.ip + ":" + divisionline.line.port + ". host == null");
                // An empty rule set keeps the line in the matching loop, but no host can match it.
                allowedApps = new HashSet<>(0);
            }

            connections.add(new TcpConnectionHolder(
                    context,
                    divisionline.id,
                    allowedApps,
                    divisionline.line.ip,
                    divisionline.line.port,
                    divisionline.line.token,
                    divisionline.line.key,
                    divisionline.line.iv
            ));
        }
    }

    /**
     * 检查host是否匹配模糊规则
     */
    public static boolean matchesHost(Set<String> allowedApps, String host) {
        // 处理前缀/后缀匹配规则
        for (String rule : allowedApps) {
            if (rule.startsWith("*")) {
                String suffix = rule.substring(1);
                boolean hit = host.endsWith(suffix);
                LogUtils.debug("DivisionLine", "host (" + host + ") " + (hit ? "" : "不")
                        + "满足分流规则: " + rule + ", 后缀: " + suffix);
                if (hit) {
                    return true;
                }
            } else if (rule.endsWith("*")) {
                String prefix = rule.substring(0, rule.length() - 1);
                boolean hit = host.startsWith(prefix);
                LogUtils.debug("DivisionLine", "host (" + host + ") " + (hit ? "" : "不")
                        + "满足分流规则: " + rule + ", 前缀: " + prefix);
                if (hit) {
                    return true;
                }
            }
        }

        // Rules with no leading or trailing asterisk are ignored here, because selectConnection
        // checks them as exact names; host must be non-null.
        return false;
    }

    /**
     * 获取连接
     */
    public TcpConnectionHolder getConnection(@Nullable String host) {
        // Null hosts bypass the cache; they are neither looked up nor stored.
        final TcpConnectionHolder cached = host != null ? hostCache.get(host) : null;
        if (cached != null) {
            return cached;
        }

        // 选择连接并缓存host
        final TcpConnectionHolder selected = selectConnection(host);
        if (host != null) {
            hostCache.put(host, selected);
        }
        return selected;
    }

    /**
     * Returns the first line in list order that reports itself unrestricted and remembers it; when
     * none does it returns null, and the search runs again on the next call.
     */
    @Nullable
    public TcpConnectionHolder getDefaultConnection() {
        if (defaultConnection != null) {
            return defaultConnection;
        }

        for (TcpConnectionHolder connection : connections) {
            if (connection.isUnrestricted()) {
                defaultConnection = connection;
                break;
            }
        }

        if (defaultConnection != null) {
            return defaultConnection;
        }

        return null; // 应用也未定义默认线路
    }

    @Override
    public void close() throws IOException {
        // Each line is closed quietly, so one failing close does not stop the others.
        for (TcpConnectionHolder connection : connections) {
            CloseUtils.closeIOQuietly(connection);
        }
    }

    public final TcpConnectionHolder selectConnection(@Nullable String host) {
        // Empty or null hosts go straight to the default line, which also keeps null away from
        // matchesHost.
        if (TextUtils.isEmpty(host)) {
            return getDefaultConnection();
        }

        TcpConnectionHolder ipLine = null; // IP分流线路
        TcpConnectionHolder domainLine = null; // 域名分流线路

        for (TcpConnectionHolder connection : connections) {
            if (connection.allowedApps == null) {
                continue;
            }

            // For each line, wildcard rules are tried before the exact name, and the first line to
            // match either way wins.
            if (matchesHost(connection.allowedApps, host)) {
                Log.e("DivisionLin", "模糊匹配 host:" + host + " connection: " + connection);
                return connection;
            }

            if (connection.allowedApps.contains(host)) {
                Log.e("DivisionLine", "精准匹配 host: " + host + " connection:  " + connection);
                return connection;
            }

            // A line tagged "IP" (or, failing that, "DN") is only remembered here, not returned;
            // if several lines carry a tag, the last one seen is kept.
            if (connection.allowedApps.contains("IP")) {
                ipLine = connection;
            } else if (connection.allowedApps.contains("DN")) {
                // 域名分流线路
                domainLine = connection;
            }
        }

        // These fallbacks apply only when no line matched by name: an IP literal goes to the IP
        // line, any other host to the DN line, and otherwise the default line is used.
        if (ipLine != null && IpUtils.isValidIp(host)) {
            Log.e("DivisionLine", "IP匹配 host: " + host + " ipHolder:  " + ipLine);
            return ipLine;
        }

        if (domainLine != null && !IpUtils.isValidIp(host)) {
            Log.e("DivisionLine", "域名匹配 host: " + host + " domainHolder:  " + domainLine);
            return domainLine;
        }

        Log.e("DivisionLine", "默认线路匹配 host: " + host + " getDefaultConnection: "
                + getDefaultConnection());
        return getDefaultConnection();
    }
}
