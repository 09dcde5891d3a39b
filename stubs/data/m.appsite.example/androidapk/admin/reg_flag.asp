{"reg_flag":"1"}
