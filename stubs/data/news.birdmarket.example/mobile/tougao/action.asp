{"error_code":"0","reason":"操作成功"}
