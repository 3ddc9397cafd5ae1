// Stand-in for the Alipay SDK's data-report result model (not rebuilt here).
package com.alipay.tscenter.biz.rpc.report.general.model;

public final class DataReportResult {
}
