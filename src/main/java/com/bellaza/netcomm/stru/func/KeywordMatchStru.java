/*
 * Fuzzy keyword matching exchange. The request carries the input word, a token and an optional
 * field restriction, and the result echoes the token and field with the matched words.
 * SpecifiedField holds a SpecifiedFieldTypes value() number, from 0 for NotSpecified to 3 for
 * CertificateCode, and these values equal the ordinals.
 */
package com.bellaza.netcomm.stru.func;

import java.util.List;

/**
 * 协议：模糊匹配
 */
public class KeywordMatchStru {
    /**
     * 消息体：请求
     */
    public class KeywordMatchReq {
        /*
         * 输入的词
         */
        public String InputWord = null;

        /*
         * 调用方请求标识，同步调用返回时由服务器原样返回
         */
        public int RequestToken = 0;

        /*
         * 指定要匹配的字段
         * 见KeywordMatchStru.SpecifiedFieldTypes
         */
        public int SpecifiedField = SpecifiedFieldTypes.NotSpecified.value();
    }

    /**
     * 消息体：回复
     */
    public class KeywordMatchResult {
        /*
         * 调用方请求标识，同步调用返回时由服务器原样返回
         */
        public int RequestToken = 0;

        /*
         * 匹配类型
         * 见KeywordMatchStru.SpecifiedFieldTypes
         */
        public int SpecifiedField = SpecifiedFieldTypes.NotSpecified.value();

        /*
         * 匹配到的词列表
         */
        public List<String> MatchKeywords = null;
    }

    /**
     * 指定字段类型枚举
     */
    public enum SpecifiedFieldTypes {
        NotSpecified(0), CommodityName(1), ManufacturerName(2), CertificateCode(3);
        private int _value;

        SpecifiedFieldTypes(int value) {
            this._value = value;
        }

        public int value() {
            return _value;
        }
    }
}
