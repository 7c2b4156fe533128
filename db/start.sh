#!/bin/bash
# Installs MariaDB where missing, starts it, creates the database and its user, loads db/schema.sql.
# DB_NAME picks another database (default zl_b2c, the schema the code names); the tests run with -Ddb.name of the same name.
set -e
DB_NAME=${DB_NAME:-zl_b2c}
cd "$(dirname "$0")"
if ! command -v mariadbd >/dev/null 2>&1 && ! command -v mysqld >/dev/null 2>&1; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mysqladmin ping --silent 2>/dev/null; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null || true
  if [ ! -d /var/lib/mysql/mysql ]; then
    mysql_install_db --user=mysql >/dev/null
  fi
  (mysqld_safe --user=mysql >/tmp/mysqld.log 2>&1 &)
  for i in $(seq 1 60); do
    mysqladmin ping --silent 2>/dev/null && break
    sleep 1
  done
fi
mysql -uroot <<SQL
CREATE DATABASE IF NOT EXISTS \`$DB_NAME\` DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'shop'@'localhost' IDENTIFIED BY 'shop';
GRANT ALL ON \`$DB_NAME\`.* TO 'shop'@'localhost';
SQL
mysql -uroot "$DB_NAME" < schema.sql
echo "database $DB_NAME ready"
