{"data":{"flag_us":1,"flag_tel":1,"yzm_us":0,"yzm_tel":0}}
