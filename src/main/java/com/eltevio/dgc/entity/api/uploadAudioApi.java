package com.eltevio.dgc.entity.api;

/**
 * 上传结果，与图片上传相同：id 为服务器保存后的编号
 */
public class uploadAudioApi extends CommUpImgApi {
}
