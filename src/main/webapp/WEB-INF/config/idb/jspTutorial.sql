-- Tables of the pizza database and the menu; run once when the database is new.
CREATE TABLE pizza (id BIGINT PRIMARY KEY, name VARCHAR(40), size VARCHAR(20), baseprice DECIMAL(6,2));
CREATE TABLE ingredient (id BIGINT PRIMARY KEY, name VARCHAR(40), price DECIMAL(6,2));
CREATE TABLE customer (id BIGINT PRIMARY KEY, firstname VARCHAR(60), lastname VARCHAR(60), email VARCHAR(100),
    address1 VARCHAR(100), address2 VARCHAR(100), zip VARCHAR(10), town VARCHAR(60));
CREATE TABLE pizzaorder (id BIGINT PRIMARY KEY, customerid BIGINT, price DECIMAL(8,2));
CREATE TABLE personalpizza (orderid BIGINT PRIMARY KEY, pizzaid BIGINT);
CREATE TABLE personalingredient (orderid BIGINT, ingredientid BIGINT);
CREATE TABLE sequence (seqnum BIGINT);
INSERT INTO sequence VALUES (1);

INSERT INTO pizza VALUES (1, 'Margherita', '26 cm', 5.50);
INSERT INTO pizza VALUES (2, 'Margherita', '32 cm', 7.00);
INSERT INTO pizza VALUES (3, 'Marinara', '26 cm', 5.00);
INSERT INTO ingredient VALUES (1, 'Salami', 0.80);
INSERT INTO ingredient VALUES (2, 'Mushrooms', 0.60);
INSERT INTO ingredient VALUES (3, 'Ham', 0.90);
INSERT INTO ingredient VALUES (4, 'Olives', 0.50);
INSERT INTO ingredient VALUES (5, 'Extra cheese', 1.00);
