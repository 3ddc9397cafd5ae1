// Stand-in for the Alipay SDK's data-report RPC service interface (not rebuilt here).
package com.alipay.tscenter.biz.rpc.report.general;

public interface DataReportService {
}
