// Stand-in for the Alipay SDK's bug-track RPC service interface (not rebuilt here).
package com.alipay.tscenter.biz.rpc.deviceFp;

public interface BugTrackMessageService {
}
