#!/bin/bash
# Builds the jar and runs every test. FooterUtil's tests need MariaDB: it is
# installed from Debian's packages when missing, started, given the schema and
# the user the tests connect as. PushUtil's and SMSUtil's tests start
# stubs/GatewayStub.java themselves.
set -e
cd "$(dirname "$0")"
if ! dpkg -s mariadb-server >/dev/null 2>&1; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
service mariadb status >/dev/null || service mariadb start
mariadb < src/main/resources/footerutil.sql
mariadb -e "CREATE USER IF NOT EXISTS 'wap'@'localhost' IDENTIFIED BY 'wap';
  GRANT ALL ON wapservices.* TO 'wap'@'localhost';
  GRANT ALL ON cross_system.* TO 'wap'@'localhost';"
mvn -B package
